/*
 * Wraps one blocking OkHttp upload in an RxJava Observable. upload checks the file and server,
 * builds a POST whose body is a FileBody, and runs the call on the io thread it subscribes on.
 * FileBody streams the file in 8 KiB chunks and pushes a progress item to the same emitter after
 * each chunk, so progress and the final result arrive on one stream. A single OkHttpClient serves
 * every upload.
 */
package com.baijiayun.livecore.network;

import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.utils.LPJsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a local file to the room's file server over HTTP: POST {server}upload?name=..., the
 * file's bytes as the body; the answer is the uploaded file ({"fid","name","url"}).
 */
public final class LPFileUploader {

    /**
     * Shared by all uploads so connections are reused; the 60-second read timeout limits each wait
     * for data from the server.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();

    /**
     * No instances; callers use the static upload only.
     */
    private LPFileUploader() {
    }

    /**
     * Emits the percent sent as progress, then the file as response; fails when the file can't be
     * read or the server refuses it. Disposing cancels the upload. Runs on an io thread.
     */
    public static Observable<LPResponseWithProgressMergedModel<Integer, LPUploadDocModel>> upload(String server, String path) {
        return Observable.<LPResponseWithProgressMergedModel<Integer, LPUploadDocModel>>create(emitter -> {
            // A null path becomes an empty one, which fails the isFile check instead of throwing
            // NullPointerException from File.
            File file = new File(path == null ? "" : path);
            try {
                if (!file.isFile() || !file.canRead()) throw new FileNotFoundException("no such file: " + path);
                if (server == null || server.isEmpty()) throw new IOException("the room has no file server");
                // URLEncoder puts the name in query form, for example "my file.pdf" becomes
                // "my+file.pdf"; server is joined to it exactly as given.
                Request request = new Request.Builder()
                        .url(server + "upload?name=" + URLEncoder.encode(file.getName(), "UTF-8"))
                        .post(new FileBody(file, emitter))
                        .build();
                Call call = client.newCall(request);
                // Set before execute, so disposing during the transfer cancels the call and
                // execute then throws.
                emitter.setCancellable(call::cancel);
                // try-with-resources closes the response and frees its connection on every path,
                // including the throw below.
                try (Response response = call.execute()) {
                    if (!response.isSuccessful() || response.body() == null) throw new IOException("upload refused: " + response.code());
                    // Keys missing from the JSON leave their fields at defaults, for example
                    // fileId 0.
                    LPUploadDocModel uploaded = LPJsonUtils.gson.fromJson(response.body().string(), LPUploadDocModel.class);
                    // The final item has a null progress and the uploaded file; each progress item
                    // is the reverse.
                    emitter.onNext(new LPResponseWithProgressMergedModel<>(null, uploaded));
                    emitter.onComplete();
                }
            } catch (IOException | RuntimeException e) {
                emitter.tryOnError(e); // a cancelled upload fails too, to nobody
            }
        }).subscribeOn(Schedulers.io());
    }

    private static final class FileBody extends RequestBody {
        private final File file;
        private final ObservableEmitter<LPResponseWithProgressMergedModel<Integer, LPUploadDocModel>> emitter;

        FileBody(File file, ObservableEmitter<LPResponseWithProgressMergedModel<Integer, LPUploadDocModel>> emitter) {
            this.file = file;
            this.emitter = emitter;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // A known length lets OkHttp send a Content-Length header rather than chunked
            // encoding.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            byte[] buffer = new byte[8192];
            long sent = 0;
            try (InputStream in = new FileInputStream(file)) {
                // read returns -1 at end of file, which ends the loop; an empty file sends nothing
                // and emits no progress.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    // Computed in long before the cast: 8192 bytes of a 16384-byte file gives 50,
                    // and the last chunk gives 100.
                    emitter.onNext(new LPResponseWithProgressMergedModel<>((int) (sent * 100 / file.length()), null));
                }
            }
        }
    }
}
