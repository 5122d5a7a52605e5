/*
 * Dumps received frames for one stream into a raw I420 .yuv file, acting as a non-preview video
 * sink. Nothing is written until startSave moves the state from INIT to START. Each frame is then
 * converted to I420 and appended to a file named from the stream id and the first saved frame's
 * size. Once the write count exceeds MAX_DUMP_FRAME_COUNT, the next frame closes the stream
 * instead of being written and the state returns to INIT.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFrameSaver implements VideoSink {
    private FileOutputStream outputStream;
    private File saveFile;

    private String streamId;
    private String savePath;

    private SAVE_STATE state = SAVE_STATE.INIT;

    /**
     * Frames are written while the count is at most this value, so 451 frames reach the file
     * before saving stops.
     */
    private static final int MAX_DUMP_FRAME_COUNT = 15 * 30;

    private int frameSaveCount;


    public VideoFrameSaver(String savePath, String streamId) {
        this.savePath = savePath;
        this.streamId = streamId;
    }

    public void startSave() {
        if (state == SAVE_STATE.INIT) {
            state = SAVE_STATE.START;
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (state != SAVE_STATE.START) {
            return;
        }

        // The count starts at 0 and is compared with <=, so the 452nd frame closes the file
        // instead of being written.
        if (frameSaveCount <= MAX_DUMP_FRAME_COUNT) {
            saveFrameToYuvFile(frame);
        } else {
            state = SAVE_STATE.STOP;
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the state is reset; saveFile and frameSaveCount keep their values.
            state = SAVE_STATE.INIT;
        }
    }

    @Override
    public boolean isPreview() {
        return false;
    }

    private enum SAVE_STATE {
        INIT,
        START,
        STOP
    }


    // Copy the remaining bytes of the buffer into an array, allocating a new one if needed.
    private static byte[] bufferToArray(byte[] array, ByteBuffer buffer2) {
        // Called here only with null, so the array always has exactly the number of bytes
        // remaining in the buffer.
        int requiredCapacity = buffer2.remaining();
        // If array is not enough to store data in buffer2, initialize a new one.
        if (array == null || requiredCapacity > array.length) {
            array = new byte[requiredCapacity];
        }
        buffer2.get(array, 0, array.length);
        return array;
    }

    private void saveFrameToYuvFile(VideoFrame frame) {
        // An empty path turns saving off entirely.
        if (savePath.isEmpty()) {
            return;
        }


        // The frame is retained while its buffer is converted and its planes are copied, then
        // released once they are in arrays.
        frame.retain();
        VideoFrame.I420Buffer buffer = frame.getBuffer().toI420();
        byte[] dataY = bufferToArray(null, buffer.getDataY());
        byte[] dataU = bufferToArray(null, buffer.getDataU());
        byte[] dataV = bufferToArray(null, buffer.getDataV());
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        // Chroma planes are half size rounded up: a 641x481 frame has 321x241 U and V planes.
        int i420BufferWidth = (width + 1)/2;
        int i420BufferHeight = (height + 1)/2;

        if (saveFile == null) {
            // The name uses the first saved frame's size, and later frames go into the same file.
            saveFile = new File(savePath + "/brtc_" + streamId + "_" + width + "x" + height + ".yuv");
            try {
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
                outputStream = new FileOutputStream(saveFile);
            } catch (IOException e) {
                e.printStackTrace();
                // On failure to open, both references are released and saveFile is cleared, so the
                // next frame tries again.
                saveFile = null;
                buffer.release();
                frame.release();
                return;
            }
        }


        frame.release();

        try {

            // The Y plane is written as one copied block; U and V are written row by row,
            // i420BufferWidth bytes per row, stepping by the plane's stride so row padding is
            // skipped.
            outputStream.write(dataY);
            int offset = 0, top = 0;
            while (top < i420BufferHeight){
                outputStream.write(dataU, offset, i420BufferWidth);
                offset += buffer.getStrideU();
                top++;
            }

            offset = 0; top = 0;
            while (top < i420BufferHeight){
                outputStream.write(dataV, offset, i420BufferWidth);
                offset += buffer.getStrideV();
                top++;
            }

            outputStream.flush();

            // Only a frame written without error counts toward the limit.
            frameSaveCount++;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The I420 buffer from toI420 is released after writing, whether or not the write failed.
        buffer.release();

    }
}
