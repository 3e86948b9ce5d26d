/*
 * Fetches, through ApiClient, the URL stored under a key. It pairs that URL with the callback that
 * should receive it, and delivery happens later when a DeliverPairsAction applies the pair.
 */
package app.operations;

import android.content.Context;
import android.util.Pair;

import app.network.ApiClient;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Класс запроса на получение строки адреса по ключу.
 */

public class UrlRequest {

    private  String key;
    private Consumer<String> callback;

    public UrlRequest(String key, Consumer<String> callback) {
        this.key = key;
        this.callback = callback;
    }

    private UrlResponse createPair(String fetchedUrl) {
        return new UrlResponse(fetchedUrl, this.callback);
    }

    /**
     * ResponseBody::string reads the whole body as text, and the result becomes the URL.
     */
    public Observable<UrlResponse> resolve(Context context) {
        return ApiClient.getInstance(context)
                .fetchUrl(this.key)
                .map(ResponseBody::string)
                .map(this::createPair);
    }

    /**
     * first holds the fetched URL and second holds the consumer that receives it.
     */
    public static class UrlResponse extends Pair<String, Consumer<String>> {

        UrlResponse(String fetchedUrl, Consumer<String> consumer) {
            super(fetchedUrl, consumer);
        }
    }
}
