/*
 * Builds the OkHttp client that ApiClient uses, with 20-second connect and read timeouts and two
 * application interceptors. The response interceptor throws TransferException before sending
 * anything when there is no network. For 200 responses whose body starts with '[', it replaces the
 * body with the "data" value of the first array element. Callers take the built client from
 * getClient and do not use this object as a client itself.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.ResponseStatus;

import app.resources2.AppStrings;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import validation.TransferException;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory extends OkHttpClient {

  private static int TIMEOUT = 20;
  private OkHttpClient client;

  public HttpClientFactory(Context context) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
    builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
    // The interceptor added first is the outer one, so logging sees the response after
    // ResponseInterceptor has unwrapped it.
    builder.addInterceptor(createLogging());
    builder.addInterceptor(new ResponseInterceptor(context));
    client = builder.build();
  }

  private okhttp3.logging.HttpLoggingInterceptor createLogging() {
    okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor(HttpClientFactory::logMessage);
    // At NONE nothing is logged; at a higher level every line passes through logMessage.
    logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
    return logging;
  }

  private static void logMessage(String message) {
    // lines holding undecodable content are skipped
    if (! message.contains("\ufffd")) {
      okhttp3.logging.HttpLoggingInterceptor.Logger.DEFAULT.log(message);
    }
  }

  public OkHttpClient getClient() {
    return client;
  }

  private static class ResponseInterceptor implements Interceptor {
    private final Context context;

    public ResponseInterceptor(Context context) {
      this.context = context;
    }

    // replaces the body with the "data" field of the first array element
    private Response unwrapResponse(Response response, String body) {
      try {
        JSONObject res = (JSONObject) new JSONArray(body).get(0);
        ResponseStatus status = new Gson().fromJson(res.toString(), ResponseStatus.class);
        // For example, the body [{"data":{"id":"7"}}] becomes {"id":"7"}. A missing "data" throws
        // JSONException.
        String data = res.getString("data");
        // The new body keeps the media type of the original.
        ResponseBody def = ResponseBody.create(response.body().contentType(), data);
        return response.newBuilder().body(def).build();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Reached after a JSONException. The original body is still unread because readBody read
      // only a clone of the buffer.
      return response;
    }

    protected void checkNetwork() throws TransferException {
      // Checked before chain.proceed, so no connection is attempted while offline.
      if (!AppUtils.isNetworkConnected(context)) {
        String message = context.getString(AppStrings.no_connection_message);
        throw new TransferException(message);
      }
    }

    // reads a copy of the buffered body, leaving the original unconsumed
    public String readBody(Response response) throws IOException {
      BufferedSource source = response.body().source();
      // Requesting Long.MAX_VALUE buffers the whole body in memory; the clone then reads it
      // without using up the bytes left for the next reader.
      source.request(Long.MAX_VALUE);
      Charset UTF8 = Charset.forName("UTF-8");
      return source.buffer().clone().readString(UTF8);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      checkNetwork();
      Response response = chain.proceed(chain.request());
      if (response.code() == 200) {
        String body = readBody(response);
        // Empty bodies and bodies that are not arrays pass through unchanged; only the first
        // character is tested, so leading whitespace skips unwrapping.
        if (!body.isEmpty() && body.charAt(0) == '[') {
          return unwrapResponse(response, body);
        }
      }
      return response;
    }
  }
}
