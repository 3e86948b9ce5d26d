/*
 * Implements the cloud file gateway over a Microsoft Graph client for the signed-in user's drive.
 * The public methods return Observable chains that run blocking Graph requests inside map steps,
 * so the work happens on the subscriber's scheduler. Upload and listing first fetch the drive.
 * Upload finds or creates a fixed folder in the drive root and sends the file through a large-file
 * upload session. Listing turns one page of children into OneDriveItem objects, and download
 * streams an item's content into a local file.
 */
package cloud.zalneren;

import android.util.Log;

import com.microsoft.graph.models.Drive;
import com.microsoft.graph.models.DriveItem;
import com.microsoft.graph.models.DriveItemCreateUploadSessionParameterSet;
import com.microsoft.graph.models.Folder;
import com.microsoft.graph.models.UploadSession;
import com.microsoft.graph.options.QueryOption;
import com.microsoft.graph.requests.DriveItemCollectionPage;
import com.microsoft.graph.requests.DriveItemCollectionRequest;
import com.microsoft.graph.requests.DriveItemCollectionRequestBuilder;
import com.microsoft.graph.requests.DriveRequest;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.tasks.IProgressCallback;
import com.microsoft.graph.tasks.LargeFileUploadTask;
import com.dratavo.mydocs.data.cloud.OneDriveItem;

import app.drive.DriveItem2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OneDriveService implements CloudSource {

    private GraphServiceClient graphClient;

    public OneDriveService(GraphServiceClient graphClient) {
        this.graphClient = graphClient;
    }

    /**
     * it returns @Observable, so you shouldn`t forget to subscribe to the @Observable
     *
     * @param file     file needed to be uploaded
     * @param filename filename correspond to users type
     * @return the @Observable
     */
    @Override
    public Observable<String> uploadFile(File file, String filename) {
        // Fetch the drive, list the root children, resolve the folder id, then start the upload.
        // getClient ignores the drive and just returns the stored client.
        return loadDrive(graphClient)
            .map(this::getClient)
            .map(client -> {
                DriveItemCollectionPage page = client
                    .me()
                    .drive()
                    .root()
                    .children()
                    .buildRequest()
                    .get();
                // Only this first page of root children is passed to the folder search.
                return page.getCurrentPage();
            })
            .map(this::findOrCreateFolder)
            .flatMap(folderId -> startExport(filename, file, folderId));
    }

    /**
     * it returns @Observable, so you shouldn`t forget to subscribe to the @Observable
     *
     * @return the @Observable
     * @parent specify your start point to show items in the folder
     */
    @Override
    public Observable<List<DriveItem2>> listDocuments(String parent) {
        DriveItemCollectionRequestBuilder driveItemCollectionRequestBuilder;
        // The literal "NULL" selects the drive root; any other value is used as an item id.
        if ("NULL".equals(parent)) {
            driveItemCollectionRequestBuilder = graphClient.me().drive().root().children();
        } else {
            driveItemCollectionRequestBuilder = graphClient.me().drive().items(parent).children();
        }
        // The request builder is chosen when listDocuments is called, but the Graph requests run
        // only on subscription, after the drive fetch succeeds.
        return loadDrive(graphClient)
            .map(drive -> driveItemCollectionRequestBuilder.buildRequest())
            .map(DriveItemCollectionRequest::get)
            .map(OneDriveService::toOneDriveItems)
            .doOnError(OneDriveService::logError);
    }

    /**
     * it returns @Observable, so you shouldn`t forget to subscribe to the @Observable
     *
     * @param file directory the file is downloaded into
     * @param item download the file item
     * @return the @Observable
     */
    @Override
    public Observable<String> attachFile(DriveItem2 item, File file) {
        // Opens the item's content, wraps it as a channel, copies it into a file named after the
        // item inside the given directory, and emits that file's absolute path.
        return Observable.just(item.getId())
            .map(id -> openContent(item, id))
            .map(Channels::newChannel)
            .map(dst -> downloadToFile(file, item, dst))
            .map(File::getAbsolutePath);
    }

    private InputStream openContent(DriveItem2 item, String id) {
        // The content request reads the id from item itself; the id argument is not used.
        return graphClient.me().drive().items(item.getId()).content().buildRequest().get();
    }

    /**
     * downloadDir is the target directory, and a file there with the item's name is overwritten.
     * The source channel and output stream are closed even when copying fails.
     */
    private static File downloadToFile(File downloadDir, DriveItem2 item, ReadableByteChannel src) throws IOException {
        File destination = new File(downloadDir, item.getName());
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destination);
            final FileChannel destChannel = outputStream.getChannel();
            // flip makes the bytes just read available for writing, and compact keeps any bytes
            // the write left behind before the next read, which fills the rest of the 16 KiB
            // buffer.
            final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(16 * 1024);
            while (src.read(byteBuffer) != -1) {
                byteBuffer.flip();
                destChannel.write(byteBuffer);
                byteBuffer.compact();
            }
        } finally {
            src.close();
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return destination;
    }

    private static List<DriveItem2> toOneDriveItems(DriveItemCollectionPage page) {
        List<DriveItem> currentPage = page.getCurrentPage();
        // Only the current page is converted; further pages are not fetched.
        List items = new ArrayList<>();

        for (DriveItem driveItem : currentPage) {
            items.add(new OneDriveItem(driveItem));
        }
        return items;
    }

    private static void logError(Throwable throwable) {
        Log.e("ERROR", String.valueOf(throwable.getMessage()));
    }

    private Observable<Drive> loadDrive(GraphServiceClient client) {
        // The drive request is built when loadDrive is called, but get runs on subscription. A
        // failure is logged and still passed downstream as an error.
        return Observable.just(client.me().drive().buildRequest())
            .map(DriveRequest::get)
            .doOnError(OneDriveService::logFakeRequestError);
    }

    private static void logFakeRequestError(Throwable throwable) {
        Log.e("fake request", String.valueOf(throwable.getMessage()));
    }

    private GraphServiceClient getClient(Drive drive) {
        return graphClient;
    }

    /**
     * Returns the id of the first root child whose name exactly matches the fixed folder name. If
     * there is none, it posts a new folder item to the root children and returns the new id.
     */
    private String findOrCreateFolder(List children) {
        for (DriveItem driveItem : (List<DriveItem>) children) {
            if (driveItem.name.equals("DocSuite")) {
                return driveItem.id;
            }
        }

        DriveItem folderRequestBody = new DriveItem();
        folderRequestBody.name = "DocSuite";
        folderRequestBody.folder = new Folder();
        DriveItem folder = graphClient.me()
            .drive()
            .root()
            .children()
            .buildRequest()
            .post(folderRequestBody);
        return folder.id;
    }

    private ObservableSource startExport(String fileName, File file, String folderKey) throws FileNotFoundException {
        // The uploaded name ignores fileName apart from its extension and takes the form
        // <folder>/export_<MM_dd_yyyy_HH_mm_ss>.<ext>, so uploads in different seconds get
        // different paths.
        String date = new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss").format(new Date());
        String path = String.format("%s/export_%s.%s", "DocSuite", date, getExtension(fileName));

        DriveItemCreateUploadSessionParameterSet uploadParams = new DriveItemCreateUploadSessionParameterSet();

        // The session is created synchronously inside the outer chain's flatMap. The upload itself
        // starts only when the returned Observable is subscribed.
        UploadSession uploadSession = graphClient.me().drive()
            .root()
            .itemWithPath(path)
            .createUploadSession(uploadParams)
            .buildRequest()
            .post();

        InputStream fis = new FileInputStream(file);

        LargeFileUploadTask<DriveItem> largeFileUploadTask =
            new LargeFileUploadTask<>(uploadSession, graphClient, fis, file.length(), DriveItem.class);

        // Passed to the upload call alongside the session, with the value fail.
        QueryOption queryOption = new QueryOption("@name.ConflictBehaviour", "fail");

        return Observable.create(emitter -> runUpload(largeFileUploadTask, queryOption, emitter));
    }

    private String getExtension(String fileName) {
        String[] split = fileName.split("\\.");
        // "a.docx" splits into two parts and gives "docx"; "a.b.pdf" gives "pdf"; "report" has no
        // dot, gives one part, and falls back to "pdf".
        return split.length < 2 ? "pdf" : split[split.length - 1];
    }

    private void runUpload(LargeFileUploadTask<DriveItem> largeFileUploadTask, QueryOption queryOption, ObservableEmitter emitter) throws IOException {
        // Upload starts with 0 as its first argument. When progress reports current equal to max,
        // the emitter gets one empty string and completes; otherwise nothing is emitted. An
        // IOException thrown here reaches subscribers as an error.
        largeFileUploadTask.upload(0, Collections.singletonList(queryOption), new IProgressCallback() {
            @Override
            public void progress(long current, long max) {
                if (current == max) {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
    }
}
