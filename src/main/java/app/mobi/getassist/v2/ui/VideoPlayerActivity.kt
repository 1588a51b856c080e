/*
 * Plays one video, either a local file or a remote URL, in a VideoPlayer view. The launch intent
 * carries the path and a local flag under the keys written by newInstance; onCreate hands the view
 * its saved state, attaches the listener and prepares the source. Lifecycle callbacks are
 * forwarded to the view: pause, conditional resume, state saving, and stop then release on
 * destroy.
 */
package app.mobi.getassist.v2.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.mobi.getassist.R

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters

import java.io.File

import mobi.zenlavex.PlayerListener
import mobi.zenlavex.VideoPlayer

class VideoPlayerActivity : AppCompatActivity() {

  companion object {

    /**
     * These extra keys must match those read in onCreate; a missing url makes onCreate throw on
     * videoPath!!.
     */
    fun newInstance(context: Context, url: String, isLocal: Boolean): Intent {
      val intent = Intent(context, VideoPlayerActivity::class.java)
      intent.putExtra("url", url)
      intent.putExtra("isLocal", isLocal)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_video_player)
    // The saved state reaches the view before the listener and the source are set up.
    findViewById<VideoPlayer>(R.id.videoPlayerView).onCreate(savedInstanceState)
    findViewById<VideoPlayer>(R.id.videoPlayerView).setActivity(this)
    setupVideo()

    val videoPath = intent?.getStringExtra("url")
    // A missing isLocal extra defaults to false, so the path is then treated as a remote URL.
    intent?.getBooleanExtra("isLocal", false)!!.let {
      if (it) {
        //from local file
        findViewById<VideoPlayer>(R.id.videoPlayerView).prepare(File(videoPath!!))
      } else {
        //from remote
        findViewById<VideoPlayer>(R.id.videoPlayerView).prepare(videoPath!!)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    findViewById<VideoPlayer>(R.id.videoPlayerView).stop()
    findViewById<VideoPlayer>(R.id.videoPlayerView).release()
  }

  override fun onPause() {
    super.onPause()
    findViewById<VideoPlayer>(R.id.videoPlayerView).pause()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    findViewById<VideoPlayer>(R.id.videoPlayerView).onSaveInstanceState(outState)
  }

  override fun onResume() {
    super.onResume()
    findViewById<VideoPlayer>(R.id.videoPlayerView)?.let {
      // resume is called only when the view reports it is stopped; a null isStopped throws here.
      if (it.isStopped!!) {
        it.resume()
      }
    }
  }

  private fun setupVideo() {

    findViewById<VideoPlayer>(R.id.videoPlayerView).setVisibilityEndtime(true)

    findViewById<VideoPlayer>(R.id.videoPlayerView).setPlayerListener(object : PlayerListener {
      override fun onPlayerError(e: ExoPlaybackException) {
        // Only source errors, such as a media source that cannot be loaded, show a toast; other
        // error types are ignored.
        if (e.type == ExoPlaybackException.TYPE_SOURCE) {
          Toast.makeText(this@VideoPlayerActivity, R.string.no_video_available_error, Toast.LENGTH_LONG).show()
        }
      }

      override fun onToggleFullScreen(fullscreen: Boolean) {
        // Entering fullscreen locks landscape; leaving it locks portrait.
        requestedOrientation = if (!fullscreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
      }

      override fun onPositionDiscontinuity(reason: Int) {

      }

      override fun onUpdateProgress(positioninMills: Long?, currentPositionPercent: Long, bufferedPosition: Long, lastSecond: Int) {

      }

      override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

      }

      override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {

      }
    })
  }
}
