package com.fenvilin.udisclive.sync.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.fenvilin.udisclive.FenviLinLiveApplication;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.model.ScorecardHoleSerializer;
import com.fenvilin.udisclive.model.ScorecardHoleThrow;
import com.fenvilin.udisclive.model.ScorecardHoleThrowSerializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import timber.log.Timber;

public class WebSyncService {

    private static final String SERVER_URL_PROPERTY = "fenvilin.server.url";
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static WebSyncService instance;

    private final String baseUrl;
    private final Gson gson;
    private final Api api;

    private interface Api {
        @PUT("holes/{objectId}")
        Call<JsonElement> updateHoleScore(@Path("objectId") String objectId, @Body ScorecardHole hole);

        @POST("scorekeepers")
        Call<JsonElement> registerScorekeeper(@Body ScorekeeperInfoRequest request);

        @GET("scorecards/{code}")
        Call<JsonObject> getScorecard(@Path("code") String code);
    }

    private WebSyncService(String baseUrl) {
        this.baseUrl = baseUrl;
        gson = new GsonBuilder()
                .registerTypeAdapter(ScorecardHole.class, new ScorecardHoleSerializer())
                .registerTypeAdapter(ScorecardHoleThrow.class, new ScorecardHoleThrowSerializer())
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(utcFormat().format(date)))
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> {
                    try {
                        return utcFormat().parse(json.getAsString());
                    } catch (ParseException e) {
                        throw new JsonParseException(e);
                    }
                })
                .create();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                .build()
                .create(Api.class);
    }

    public static synchronized WebSyncService getInstance() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null) {
            url = FenviLinLiveApplication.application.getString(R.string.url_fenvilin_server);
        }
        if (instance == null || !instance.baseUrl.equals(url)) {
            Timber.d("WebSyncService using %s", url);
            instance = new WebSyncService(url);
        }
        return instance;
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public Gson getGson() {
        return gson;
    }

    public Call<JsonElement> updateHoleScore(ScorecardHole hole) {
        return api.updateHoleScore(hole.getObjectId(), hole);
    }

    public Call<JsonElement> registerScorekeeper(ScorekeeperInfoRequest request) {
        return api.registerScorekeeper(request);
    }

    public Call<JsonObject> getScorecard(String code) {
        return api.getScorecard(code);
    }
}
