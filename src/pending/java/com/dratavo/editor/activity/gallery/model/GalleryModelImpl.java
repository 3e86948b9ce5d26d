/*
 * Backs the gallery screens and the sign editor fragments with one model that joins three
 * collaborators: GalleryStorage holds the current ToolsDataContainer, WsFacade talks to the server
 * over the socket, and GalleryApi uploads images. provideData must run first, because it stores
 * the container that later calls read for subtype, position, page and local id. Uploads and sign
 * saves follow the same chain: build a data container, map it to a message, send it through
 * wsFacade, then place the returned Tool using the stored container. Every public stream
 * subscribes on the io scheduler and delivers on the main thread.
 */
package com.dratavo.editor.activity.gallery.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.activity.gallery.Contract;
import com.dratavo.editor.activity.gallery.model.data.SignDataContainer;
import com.dratavo.editor.activity.gallery.model.mapers.DrawSignMapper;
import com.dratavo.editor.activity.gallery.model.mapers.ImageMessageMapper;
import com.dratavo.editor.activity.gallery.model.mapers.SignMessageMapper;
import com.dratavo.editor.activity.utils.ToolsDataContainer;
import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.di.ModelModule;
import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeContract;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignContract;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageContract;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignContract;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolsListContract;
import com.dratavo.editor.editor_signature.utils.ToolsGalleryHelper;
import com.dratavo.editor.gallery.ws.WsFacade;
import com.dratavo.editor.widget.widget.newtool.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryModelImpl implements
        Contract.AbstractGalleryModel,
        ToolsListContract.ToolsListModel,
        SignTypeContract.SignTypeModel,
        DrawSignContract.DrawSignModel,
        EditImageContract.EditImageModel,
        TextSignContract.TextSignModel,
        ModelModule.Model {

    /**
     * Subtype value that marks the initials mode, in which only text signs are listed.
     */
    private static final String INITIALS = "initials";

    private GalleryStorage storage;
    /**
     * Held weakly so the model does not keep the activity alive.
     */
    private final WeakReference<Activity> activityWeakReference;

    private WsFacade wsFacade;
    private GalleryApi api;

    public GalleryModelImpl(GalleryStorage storage, WsFacade wsFacade, GalleryApi api, Activity activity) {
        this.storage = storage;

        this.wsFacade = wsFacade;
        this.api = api;
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public Observable<List<Tool>> provideData(ToolsDataContainer container, GalleryUtils.LaunchType launchType) {
        // Clears the socket's tool list and stores the container before fetching, so the fetched
        // list and every later getContainer call reflect this launch.
        return Observable.just(container)
                .doOnNext(c -> wsFacade.eraseTools())
                .flatMap(c -> {
                            storage.setContainer(c);
                            if (launchType.equals(GalleryUtils.LaunchType.IMAGE)) {
                                return wsFacade.getImagesList();
                            } else {
                                // Sign lists are limited to the container's restricted subtypes,
                                // while image lists take no filter.
                                return wsFacade.getSignsList(container.getRestrictSubTypes());
                            }
                        }
                )
                .compose(applySchedulers());
    }

    @Override
    public Observable<Object> createErrorConnection(boolean needToRestart) {
        return wsFacade.initErrorConnection(needToRestart)
                .compose(applySchedulers());
    }

    @Override
    public Observable<List<Tool>> getTools(GalleryUtils.LaunchType launchType, final String[] restrictSubtypes) {
        // The sorting and the initials filter bind only to the sign branch; image lists pass
        // through unsorted, and applySchedulers wraps both branches.
        return (launchType == GalleryUtils.LaunchType.IMAGE ?
                wsFacade.getImagesList() :
                wsFacade.getSignsList(restrictSubtypes)
                        .flatMap(toolInfos -> Observable.fromIterable(toolInfos)
                                .sorted((o1, o2) -> Long.compare(Long.parseLong(o2.getProperties().content.id), (Long.parseLong(o1.getProperties().content.id)))).toList().toObservable())
                        .flatMap(tools -> {
                                    // In initials mode, only tools whose subtype is "text" are
                                    // kept.
                                    if (!isInitials()) return Observable.just(tools);
                                    return Observable.fromIterable(tools)
                                            .filter(tool -> "text".equals(tool.getProperties().subType))
                                            .toList().toObservable();
                                }
                        )
        ).compose(applySchedulers());
    }

    @Override
    public Observable<Integer> deleteTool(Tool item) {
        return wsFacade.delete(item).compose(applySchedulers());
    }

    @Override
    public Observable<OutputContainer> onItemSelected(Tool item) {
        // Positions the chosen tool inside the stored page bounds before handing it on, as
        // described at transormData.
        return Observable.just(item).compose(transormData());

    }

    @Override
    public Observable<Object> publishFile(final Uri data, final boolean signature) {
        return api.sendPhoto(data)
                .map(container -> {
                    // The stored container is attached after the upload, so the message sent over
                    // the socket carries the page and placement context saved by provideData.
                    container.setToolsContainer(storage.getContainer());
                    container.setSignature(signature);
                    return container;
                })
                .map(new ImageMessageMapper())
                .flatMap(wsFacade::send)
                .compose(applySchedulers());
    }

    @Override
    public boolean isInitials() {
        // A missing subtype compares as not equal, so it counts as not initials.
        return INITIALS.equals(storage.getContainer().getSubtype());
    }

    @Override
    public Observable<OutputContainer> saveTextSign(String text, String id) {
        // The container is built lazily in map, so the storage read happens when the stream runs
        // rather than when it is assembled.
        return Observable.just(text).map(s -> new SignDataContainer(storage.getContainer(), text, id))
                .map(new SignMessageMapper())
                .flatMap(wsFacade::send)
                .compose(transormData())
                .compose(applySchedulers());
    }

    @Override
    public Observable<OutputContainer> sendDrawSign(final Operation operations, final String id) {
        // Unlike saveTextSign, the container is read when this call is made, and the returned tool
        // keeps the stored coordinates without clamping.
        return Observable.just(new SignDataContainer(storage.getContainer(), operations, id))
                .map(new DrawSignMapper())
                .flatMap(message -> wsFacade.send(message))
                .compose(transormSignatureCurveData())
                .compose(applySchedulers());
    }

    @Override
    public Observable<Object> saveBitmap(String name, Bitmap bitmap, final String id, final GalleryUtils.LaunchType launchType) {
        return api.sendPhoto(name, bitmap)
                .map(container -> {
                    container.setSignature(launchType == GalleryUtils.LaunchType.SIGN);
                    container.setToolsContainer(storage.getContainer());
                    // Carries the id of the tool being replaced, so the server can swap the old
                    // tool for the new one.
                    container.setOldToolId(id);
                    return container;
                })
                .map(new ImageMessageMapper())
                .flatMap(wsFacade::send)
                .compose(applySchedulers());
    }

    /**
     * Moves subscription work to the io scheduler and delivers results on the main thread, so
     * callers can update views directly.
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Copies the stored x, y and page id onto the returned tool and wraps it with its sign type. A
     * null local id becomes 0.
     */
    private ObservableTransformer<Tool, OutputContainer> transormSignatureCurveData() {
        return upstream ->
                upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(item -> {
                            ToolsDataContainer container = storage.getContainer();
                            item.getProperties().getContent().x = container.getX();
                            item.getProperties().getContent().y = container.getY();
                            item.getProperties().pageId = container.getPageId();
                            return new OutputContainer(item,
                                    ToolsGalleryHelper.getSignType(item),
                                    container.getLocalId() == null ? 0 : container.getLocalId(),
                                    container.getPageId());
                        });

    }

    /**
     * Places the tool at the stored position but pulls it back inside the page when it would
     * overflow. The map runs on the main thread because of the observeOn above it.
     */
    private ObservableTransformer<Tool, OutputContainer> transormData() {
        return upstream ->
                upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(item -> {
                            float x, y;
                            ToolsDataContainer container = storage.getContainer();

                            // Example: page width 500, stored x 100, item width 450 gives 550 >
                            // 500 and 50 > 0, so x becomes 50. With an item width of 600, the
                            // second test fails, so x stays 100.
                            x = (container.getX() + item.getWidth()) > container.getWidth() && (container.getWidth() - item.getWidth()) > 0 ?
                                    container.getWidth() - item.getWidth() :
                                    container.getX();
                            // The same rule applies vertically, using the page height and the item
                            // height.
                            y = (container.getY() + item.getHeight()) > container.getHeight() && (container.getHeight() - item.getHeight()) > 0 ?
                                    container.getHeight() - item.getHeight() :
                                    container.getY();
                            item.getProperties().getContent().x = x;
                            item.getProperties().getContent().y = y;
                            // The stored page id is written onto the tool and also passed to
                            // OutputContainer, so both agree on the target page.
                            item.getProperties().pageId = container.getPageId();
                            return new OutputContainer(item,
                                    ToolsGalleryHelper.getSignType(item),
                                    container.getLocalId() == null ? 0 : container.getLocalId(),
                                    container.getPageId());
                        });
    }
}
