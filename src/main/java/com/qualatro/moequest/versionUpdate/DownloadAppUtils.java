/*
 * Queues a file download with the system download service and opens the package installer on the
 * file once that download finishes. A receiver registered on the application context hears every
 * completion broadcast. It acts only on the one whose id matches the queued download, and it
 * unregisters itself on that first match.
 */
package com.qualatro.moequest.versionUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

public class DownloadAppUtils {

    /**
     * Downloads the package with Android's DownloadManager and opens the installer once it is done.
     */
    public static void downloadForAutoInstall(Context context, String url, String fileName, String title) {
        // Registering on the application context keeps the receiver independent of the caller's
        // lifetime, because it has to outlive this call.
        final Context appContext = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes into the app's own external files directory, under Downloads, with the
        // name fileName.
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns the id that the receiver compares against later.
        final long downloadId = manager.enqueue(request);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts arrive for every finished download. A different id, or a
                // missing extra that defaults to -1, is ignored and leaves the receiver
                // registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                appContext.unregisterReceiver(this);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(manager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
                // NEW_TASK is needed because the start comes from a non-activity context. The read
                // grant lets the installer open the content URI of the downloaded file.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }
}
