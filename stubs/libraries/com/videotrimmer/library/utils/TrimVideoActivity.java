// Stand-in for VideoTrimmer's trimming screen (not served): two seek bars choose start and end, and Done copies that stretch of the video's tracks into a new MP4 with the platform's MediaExtractor and MediaMuxer (no re-encoding, so the compress option is not applied).
package com.videotrimmer.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Start and end are picked in whole seconds. Copying begins at the key frame at or before the
 * start, so the clip can open a little early. When start and end are equal, the video is copied
 * from the start to its end. The library's trimming screen plays a preview of the video, which
 * this screen does not.
 */
public class TrimVideoActivity extends Activity {
    private Uri videoUri;
    private SeekBar startBar;
    private SeekBar endBar;
    private TextView rangeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUri = Uri.parse(getIntent().getStringExtra(TrimVideo.EXTRA_VIDEO_URI));
        int seconds = (int) (durationMs() / 1000);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        rangeText = new TextView(this);
        startBar = new SeekBar(this);
        endBar = new SeekBar(this);
        startBar.setMax(seconds);
        endBar.setMax(seconds);
        endBar.setProgress(seconds);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (startBar.getProgress() > endBar.getProgress()) {
                    (seekBar == startBar ? endBar : startBar).setProgress(progress);
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> trim());
        layout.addView(rangeText);
        layout.addView(startBar);
        layout.addView(endBar);
        layout.addView(done);
        setContentView(layout);
        showRange();
    }

    private void showRange() {
        rangeText.setText(startBar.getProgress() + " s - " + endBar.getProgress() + " s");
    }

    private long durationMs() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private void trim() {
        File out = new File(getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        try {
            copyRange(startBar.getProgress() * 1000000L, endBar.getProgress() * 1000000L, out);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Video could not be trimmed", Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, Uri.fromFile(out).toString()));
        finish();
    }

    private void copyRange(long startUs, long endUs, File out) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            extractor.setDataSource(this, videoUri, null);
            int[] tracks = new int[extractor.getTrackCount()];
            int bufferSize = 1 << 20;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                if (info.size < 0 || (endUs > startUs && time > endUs)) {
                    break;
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, time - startUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            muxer.release();
        }
    }
}
