/*
 * Checks that a second play ends the first player before starting its own, and that a player whose
 * sound runs out ends itself. The shadow create listener collects each MediaPlayer in creation
 * order, so index 0 belongs to the first play and index 1 to the second.
 */
package com.cytetra.jadwalsholat.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    /**
     * The media info below is registered under the android.resource URI built from the package
     * name and this id, and play is expected to open that same URI.
     */
    private static final int SOUND = 7;

    @Test
    public void playReleasesThePreviousPlayerAndCompletionReleasesItself() {
        Application app = RuntimeEnvironment.getApplication();
        // the host's media player stand-in knows a one-second sound under this id
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + SOUND), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        AudioPlayer audio = new AudioPlayer();
        audio.play(app, SOUND);
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

        audio.play(app, SOUND);
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(State.STARTED, shadowOf(players.get(1)).getState());

        // Two seconds of main-looper time run past the one-second sound, so the completion
        // callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(State.END, shadowOf(players.get(1)).getState());
        // stop is called last, after both players are already in the END state.
        audio.stop();
    }
}
