/*
 * Drives the gallery and signature screens by turning each request into an RxJava stream over a
 * tool repository and an image uploader. The saved container is shared state: loadTools(container,
 * ...) saves it, and signature creation, placement, photo uploads and isReady read it back from
 * the store, so they use whichever container was saved last. Loaded tools are turned into
 * ItemResult objects positioned relative to that container. Public streams subscribe on the io
 * scheduler and deliver on the Android main thread.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import annotation.AnnotationType;
import editor.image.DocumentLoader;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import app.ui.imagesave.ImageSaver;
import app.injection3.AppModule;
import java.lang.ref.WeakReference;
import java.util.List;
import operations.CurveMessageMapper;
import operations.ShapeMessageMapper;
import operations.TextMessageMapper;
import result.ItemResult;
import gallery.ToolRepository;
import brasatra.SignatureRepository;
import signing.SignDataSource;
import app.util.SignItem;
import app.melnenia.ToolListener;
import toolfragment.ToolFragmentFactory;
import upload.MessageEntry;
import upload.OperationRequest;
import upload.UploadedPhoto;

public class GalleryPresenter implements
        DocumentLoader,
        ToolListener,
        ImageSaver,
        SignatureRepository,
        app.editor.signtext.SignatureRepository,
        SignDataSource,
        AppModule.AppGraph {

    private GalleryStateStore store;
    private ToolRepository fileRepo;
    private ImageUploader uploader;


    public GalleryPresenter(GalleryStateStore store, ToolRepository fileRepo, ImageUploader uploader, Activity activity) {
        this.store = store;
        this.fileRepo = fileRepo;
        this.uploader = uploader;
        new WeakReference<>(activity);
    }

    /**
     * Image annotations load every tool. Any other type loads only the tools for the given ids,
     * sorts them by numeric content id with the highest first, and keeps only text items while
     * isReady holds.
     */
    @Override
    public Observable<List<BaseTool>> loadTools(AnnotationType annotationType, String[] paths) {
        Observable<List<BaseTool>> observable;
        if (annotationType == AnnotationType.IMAGE) {
            observable = fileRepo.getTools();
        } else {
            observable = fileRepo.loadToolsByIds(paths).flatMap(this::sortByContentId).flatMap(this::filterTextItems);
        }
        return observable
                .compose(applySchedulers());
    }

    /**
     * clearAll runs on each emission before loadItemsForState saves the container and queries its
     * tools.
     */
    @Override
    public Observable<List<BaseTool>> loadTools(SignItem container, AnnotationType annotationType) {

        return Observable.just(container)
                .doOnNext(this::clearSelection)
                .flatMap((item) -> loadItemsForState(annotationType, container, item))
                .compose(applySchedulers());

    }

    /**
     * Work subscribes on the io scheduler and is observed on the main thread. The raw types let
     * this one transformer serve any element type.
     */
    private ObservableSource applyIoMainSchedulers(Observable observable) {
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private <T> ObservableTransformer<T, T> applySchedulers() {
        return this::applyIoMainSchedulers;
    }

    /**
     * The sort is descending because the comparator compares right against left. The sorted items
     * are collected back into a single list.
     */
    private ObservableSource<List<BaseTool>> sortByContentId(List<BaseTool> items) {
        return Observable.fromIterable(items)
                .sorted(this::compareByContentId)
                .toList().toObservable();
    }

    /**
     * When the stored container is not named initials, the list passes through unchanged.
     * Otherwise only items whose subType is text remain.
     */
    private ObservableSource<List<BaseTool>> filterTextItems(List<BaseTool> items) {
        if (!isReady()) {
            return Observable.just(items);
        }
        return Observable.fromIterable(items)
                .filter(this::isTextItem)
                .toList().toObservable();
    }

    /**
     * This save is what later store.loadContainer calls read. In loadTools, container and item are
     * the same object, so the paths come from the container just saved.
     */
    private ObservableSource loadItemsForState(AnnotationType annotationType, SignItem container, SignItem item) {
        store.saveContainer(item);
        if (annotationType.equals(AnnotationType.IMAGE)) {
            return fileRepo.getTools();
        }

        return fileRepo.loadToolsByIds(container.getPaths());
    }

    private boolean isTextItem(BaseTool item) {
        return "text".equals(item.getProperties().subType);
    }

    /**
     * Example: with left id 5 and right id 12, Long.compare(12, 5) is positive, so 12 sorts first.
     * An id that is not a decimal long throws NumberFormatException, which fails the stream.
     */
    private int compareByContentId(BaseTool left, BaseTool right) {
        return Long.compare(Long.parseLong(right.getProperties().content.id),
                Long.parseLong(left.getProperties().content.id));
    }

    private void clearSelection(SignItem item) {
        fileRepo.clearAll();
    }

    @Override
    public Observable<Integer> deleteTool(BaseTool tool) {
        return fileRepo.deleteTool(tool)
                .compose(applySchedulers());
    }

    /**
     * Builds a request from the stored container, the text and the font, maps it to a message,
     * loads the resulting tool and places it inside the container bounds.
     */
    @Override
    public Observable<ItemResult> createSignature(String text, String font) {
        return Observable.just(text)
                .map((message) -> createPageRequest(text, font, message))
                .map(new TextMessageMapper())
                .flatMap(fileRepo::loadSignature)
                .compose(placeItemTransformer())
                .compose(applySchedulers());
    }

    /**
     * The container is read when this method is called, not on subscription, because
     * Observable.just receives a request that is already built. The loaded tool is placed at the
     * container's origin with no overflow adjustment.
     */
    @Override
    public Observable<ItemResult> loadSignature(Operation op, String base64) {
        return Observable.just(new OperationRequest(store.loadContainer(), op, base64))
                .map(new CurveMessageMapper())
                .flatMap(this::fetchOperation)
                .compose(placeOriginTransformer())
                .compose(applySchedulers());
    }

    private OperationRequest createPageRequest(String text, String font, String message) {
        return new OperationRequest(store.loadContainer(), text, font);
    }

    private ObservableSource fetchOperation(MessageEntry request) {
        return fileRepo.loadSignature(request);
    }

    private ObservableTransformer<BaseTool, ItemResult> placeItemTransformer() {
        return this::mapPlaceItem;
    }

    /**
     * observeOn comes before map, so placement runs on the main thread.
     */
    private ObservableSource mapPlaceItem(Observable<BaseTool> observable) {
        return observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map((tool) -> placeItemAtCenter(tool));
    }

    // Moves the tool to the container's position, shifted back inside the container when it would overflow.
    private ItemResult placeItemAtCenter(BaseTool tool) {
        SignItem container = store.loadContainer();

        float width = tool.getWidth();
        float height = tool.getHeight();

        float x = container.getX();
        float y = container.getY();

        // contX and contY are the tool's far edges, measured from the container origin and
        // compared against the container's size.
        float contX = container.getX() + width;
        float contY = container.getY() + height;

        float contW = container.getWidth();
        float contH = container.getHeight();

        float subW = contW - width;
        float subH = contH - height;


        // Example: a container with x 80 and width 100 and a tool 30 wide give contX 110 > 100 and
        // subW 70, so x becomes 70. A tool wider than the container keeps the container's x
        // because subW is not positive. y follows the same rule.
        if (contX > contW && subW > 0) {
            x = subW;
        }

        if (contY > contH && subH > 0) {
            y = subH;
        }

        tool.getProperties().getContent().x = x;
        tool.getProperties().getContent().y = y;

        // The container's subType becomes the tool's page id. A null image id is reported as 0.
        tool.getProperties().pageId = container.getSubType();

        return new ItemResult(tool, ToolFragmentFactory.getToolType(tool),
                container.getImageId() == null ? 0 : container.getImageId(), container.getSubType());

    }

    private ObservableTransformer<BaseTool, ItemResult> placeOriginTransformer() {
        return this::mapPlaceOrigin;
    }

    private ObservableSource mapPlaceOrigin(Observable<BaseTool> observable) {
        return observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map((tool) -> placeItemAtOrigin(tool));
    }

    /**
     * The tool's top-left corner is set to the container's x and y exactly.
     */
    private ItemResult placeItemAtOrigin(BaseTool tool) {
        SignItem container = store.loadContainer();
        tool.getProperties().getContent().x = container.getX();
        tool.getProperties().getContent().y = container.getY();

        tool.getProperties().pageId = container.getSubType();

        return new ItemResult(tool, ToolFragmentFactory.getToolType(tool),
                container.getImageId() == null ? 0 : container.getImageId(), container.getSubType());
    }

    /**
     * No io scheduler is applied here, but mapPlaceItem still moves placement onto the main
     * thread.
     */
    @Override
    public Observable<ItemResult> getToolAction(BaseTool tool) {
        return Observable.just(tool)
                .compose(placeItemTransformer());
    }

    /**
     * The uploaded photo is bound to the stored container and marked selected from
     * resetAnnotations. It is then mapped to a shape message and loaded through the repository.
     */
    @Override
    public Observable<Object> loadDocument(Uri uri, boolean resetAnnotations) {
        return uploader.uploadUri(uri)
                .map(item -> fillPhotoItem(resetAnnotations, item))
                .map(new ShapeMessageMapper())
                .flatMap(fileRepo::loadSignature)
                .compose(applySchedulers());
    }

    /**
     * True only when the stored container's name is exactly initials. A null name gives false.
     */
    @Override
    public boolean isReady() {
        return "initials".equals(store.loadContainer().getName());
    }

    @Override
    public Observable<Object> fetchSignatures(boolean forEditor) {
        return fileRepo.syncTools(forEditor)
                .compose(applySchedulers());
    }

    @Override
    public Observable<Object> saveImage(String path, Bitmap bm, String type, AnnotationType annotationType) {
        return uploader.uploadBitmap(path, bm)
                .map(item -> fillItemForType(annotationType, type, item))
                .map(new ShapeMessageMapper())
                .flatMap(fileRepo::loadSignature)
                .compose(applySchedulers());
    }

    private UploadedPhoto fillPhotoItem(boolean resetAnnotations, UploadedPhoto item) {
        item.setCallback(store.loadContainer());
        item.setSelected(resetAnnotations);
        return item;
    }

    /**
     * Bitmap saves are marked selected only for SIGN annotations, and the type string is stored as
     * the photo's path.
     */
    private UploadedPhoto fillItemForType(AnnotationType annotationType, String type, UploadedPhoto item) {
        item.setSelected(annotationType == AnnotationType.SIGN);
        item.setCallback(store.loadContainer());
        item.setPath(type);
        return item;
    }


}
