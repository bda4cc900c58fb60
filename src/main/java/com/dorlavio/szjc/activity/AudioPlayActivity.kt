/*
 * Plays a single audio file whose path arrives in the launching intent, and shows a player view
 * over the screen while it plays. The companion's invoke puts the path under the "path" key and
 * starts the screen; onCreate inflates the layout, and initView reads that key and finishes at
 * once if it is missing or empty. initView then builds the audio manager, sets its URL, registers
 * a listener and starts playback 300 ms later through the root container's queue. The listener
 * creates the player view on the first play event, keeps its progress and play state in step, and
 * closes the screen when playback ends, fails or the view's close is clicked. onStop pauses
 * playback and onDestroy releases the manager.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.activity.PEPBookActivity
import com.dorlavio.core.foxitpep.view.AudioPlayerView
import com.dorlavio.core.libav.PEPAudioListener
import com.dorlavio.core.libav.PEPAudioManager
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.szjc.R

class AudioPlayActivity : Activity() {
    /**
     * Stays null until initView runs; every use goes through a safe call, so lifecycle callbacks
     * before that do nothing.
     */
    var pepAudioManager: PEPAudioManager? = null
    /**
     * Stays null until the first onPlayState(true), so earlier progress and state callbacks skip
     * the view.
     */
    var audioPlayerPopup: AudioPlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_play)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val window = window
        val layoutParams = window?.attributes
        // Sets the window fully opaque on every start.
        layoutParams?.alpha = 1.0f
        window?.attributes = layoutParams
    }

    fun initView() {
        val path = intent.extras?.getString(PARAM_AUDIO_PLAY_ACT)
        // Returning here means no manager is ever created, so the release in onDestroy has nothing
        // to release.
        if (path == null || StrUtil.isEmpty(path)) {
            Logger.d("AudioPlayActivity initView() failed. parameter path is null or empty")
            finish()
            return
        }
        // The guard reuses an existing manager rather than building a second one if initView runs
        // again.
        if (pepAudioManager == null) {
            pepAudioManager = PEPAudioManager(applicationContext)
        }
        pepAudioManager?.setUrl(path, 1)
        pepAudioManager?.addPepAudioListener(object : PEPAudioListener {
            override fun onBuffering() {
                PEPLog.d(
                    PEPBookActivity::class.java,
                    "onBuffering"
                )
            }

            override fun onPlayReady() {
                PEPLog.d(
                    PEPBookActivity::class.java,
                    "onPlayReady"
                )
            }

            override fun onPlayState(isPlay: Boolean) {
                PEPLog.d(
                    PEPBookActivity::class.java,
                    "onPlayState : $isPlay"
                )
                if (isPlay) {
                    // The view is built and attached only once; later play events just show it
                    // again and refresh its title and manager.
                    if (audioPlayerPopup == null) {
                        audioPlayerPopup = AudioPlayerView(applicationContext)
                        findViewById<ConstraintLayout>(R.id.root_container)
                            .addView(audioPlayerPopup)
                        audioPlayerPopup?.setShowPostion(findViewById<ConstraintLayout>(R.id.root_container))
                        audioPlayerPopup?.setOnClickCloseListener(object : AudioPlayerView.OnClickCloseListener {
                            override fun close() {
                                finish()
                            }
                        })
                    }
                    audioPlayerPopup?.visibility = View.VISIBLE
                    // The title is the text after the last slash, so "/sdcard/a/b.mp3" gives
                    // "b.mp3"; a path with no slash is used whole.
                    audioPlayerPopup?.setTitle(path.substringAfterLast("/"))
                    audioPlayerPopup?.setAudioManager(pepAudioManager)
                }
                // Runs for both true and false, so a pause also updates the view; with no view yet
                // this does nothing.
                audioPlayerPopup?.setPlayState(isPlay)
            }

            override fun onPlayEnd() {
                PEPLog.d(
                    PEPBookActivity::class.java,
                    "onPlayEnd"
                )
                // Ending playback resets and hides the view, then closes the screen.
                audioPlayerPopup?.setPlayState(false)
                audioPlayerPopup?.stopAudio()
                audioPlayerPopup?.visibility = View.GONE
                finish()
            }

            override fun onProgress(
                progress: Int,
                bprogress: Int,
                maxProgress: Int,
                currentTime: String,
                durationTime: String
            ) {
                PEPLog.d(
                    PEPBookActivity::class.java,
                    "onProgress() progress : $progress, bprogress : $bprogress, maxProgress : $maxProgress, currentTime : $currentTime, durationTime : $durationTime"
                )
                // Progress is dropped until the view exists.
                if (audioPlayerPopup != null) {
                    audioPlayerPopup?.setDuration(durationTime, currentTime)
                    audioPlayerPopup?.setProgress(maxProgress, progress)
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                PEPLog.d(
                    PEPBookActivity::class.java,
                    "onPlayerError"
                )
                audioPlayerPopup?.setPlayState(false)

                PEPToast.atCenter(applicationContext, "播放出问题了..")
                // finish is delayed 500 ms after the error toast and is posted through the root view's
                // queue.
                findViewById<ConstraintLayout>(R.id.root_container).postDelayed(object : Runnable {
                    override fun run() {
                        finish()
                    }
                }, 500)
            }

        })
        // Playback starts 300 ms after the listener is registered, run on the main thread through
        // the root view's queue.
        findViewById<ConstraintLayout>(R.id.root_container).postDelayed(object : Runnable {
            override fun run() {
                Logger.d("AudioPlayActivity start play() audio")
                pepAudioManager?.play()
            }
        }, 300)
    }

    override fun onStop() {
        super.onStop()
        // A failing pause is caught and only printed, so stopping the screen cannot crash here.
        if (pepAudioManager != null) {
            try {
                pepAudioManager?.pause()
                audioPlayerPopup?.setPlayState(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player, and the listener it calls, go with the screen.
        pepAudioManager?.release()
    }

    override fun onBackPressed() {
        // Back closes the screen through finishAfterTransition.
        finishAfterTransition()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When this callback runs, the view recomputes the area it can be dragged in for the new
        // configuration.
        audioPlayerPopup?.updateDragScope(applicationContext)
    }

    companion object {
        const val PARAM_AUDIO_PLAY_ACT = "path"

        /**
         * Starts this screen with the path under PARAM_AUDIO_PLAY_ACT, which is the key initView
         * reads.
         */
        fun invoke(activity: Activity, path: String) {
            val intent = Intent(activity, AudioPlayActivity::class.java)
            val bundle = Bundle()
            bundle.putString(PARAM_AUDIO_PLAY_ACT, path)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }
}
