/*
 * Downloads an install package from a given URL while showing its progress, then hands the saved
 * file to the system installer. onCreate starts the download once the dialog is created. A
 * dedicated OkHttp client reports bytes read through ProgressInterceptor, and the main-thread
 * handler passes them to showProgress. The body is written to a fixed file on an io thread, and
 * the main-thread subscriber then closes the dialog and either installs the file or shows a
 * failure toast.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiService;
import com.gartedor.maozhang.net.progress.ProgressInterceptor;
import com.gartedor.maozhang.net.progress.ProgressListener;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.MToast;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 版本升级：下载安装包并显示进度，下载完成后交给系统安装
 */
public class UpGradeDialog extends Dialog {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private String url;
    private ProgressBar progressPb;
    private TextView progressTv;
    /**
     * Progress is reported on the download thread; it is shown through this main-thread handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpGradeDialog(Context context, String url) {
        super(context, R.style.dialog_style);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        progressPb = (ProgressBar) findViewById(R.id.upgrade_pb);
        progressTv = (TextView) findViewById(R.id.upgrade_progress_tv);
        initWindow();
        // The download cannot be stopped halfway: the dialog closes itself when it ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The download starts in onCreate, so it begins when the dialog is first shown and not
        // when it is constructed.
        download();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        int width = Math.min(window.getWindowManager().getDefaultDisplay().getWidth(),
                window.getWindowManager().getDefaultDisplay().getHeight());
        window.setLayout((int) (0.8 * width), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The package goes to the same file FileUtils.deleteApkFile clears, so an older download is
     * removed first.
     */
    private void download() {
        FileUtils.deleteApkFile();
        // The file always has the same name in the app directory, so each upgrade overwrites one
        // file.
        final File apkFile = new File(FileUtils.getAppDirectory() + "/ihome.apk");

        // A separate client is built so the progress interceptor is attached only to the client
        // used here.
        OkHttpClient client = ApiManager.createClientBuilder()
                .addInterceptor(new ProgressInterceptor(new ProgressListener() {
                    @Override
                    public void update(final long bytesRead, final long contentLength) {
                        // update is called on the download thread; each value is posted because
                        // views may only be changed on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showProgress(bytesRead, contentLength);
                            }
                        });
                    }
                }))
                .build();
        // Retrofit needs a base URL ending in '/', hence the appended slash, even though the file
        // URL is passed per call.
        ApiService service = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(MZApplication.getInstance().getApiBaseUrl() + "/")
                .build()
                .create(ApiService.class);

        service.downloadFile(url)
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        // Runs on the io thread, so the body is read and written off the main
                        // thread.
                        FileUtils.writeStreamToFile(body.byteStream(), apkFile);
                        return apkFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure or an exception from the map step closes the dialog
                        // and shows the same toast as an empty file.
                        dismiss();
                        MToast.show("下载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(File file) {
                        // The dialog is closed whether or not the file is usable.
                        dismiss();
                        // writeStreamToFile only logs a write error, so an empty file means the
                        // download did not arrive.
                        if (file.exists() && file.length() > 0) {
                            install(file);
                        } else {
                            MToast.show("下载失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * contentLength is -1 when the server sends no length; then only the downloaded size is shown.
     */
    private void showProgress(long bytesRead, long contentLength) {
        if (contentLength > 0) {
            // Multiplying before dividing keeps the percent exact on longs: 512000 of 2048000
            // bytes gives 51200000 / 2048000 = 25.
            int percent = (int) (bytesRead * 100 / contentLength);
            progressPb.setProgress(percent);
            progressTv.setText(StringUtils.concat(percent, "%"));
        } else {
            // Shows whole kilobytes, rounded down: 307400 bytes shows as 300KB.
            progressTv.setText(StringUtils.concat(bytesRead / 1024, "KB"));
        }
    }

    /**
     * From Android 7 on a file:// Uri may not leave the app, so the file is shared through the
     * app's FileProvider (authority "<package>.fileprovider").
     */
    private void install(File file) {
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity run from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Without this grant the installer could not read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The APK MIME type is what makes the system route the Intent to the package installer.
        intent.setDataAndType(uri, APK_MIME_TYPE);
        context.startActivity(intent);
    }
}
