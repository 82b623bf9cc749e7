/*
 * Keeps the device's queue tickets in a static in-memory list and mirrors it to shared preferences
 * as one Gson JSON array. Ticket ids are posted to the queue API, and the reply is reconciled
 * against that list: tickets the server no longer returns are dropped, and changed tickets are
 * replaced. Each change can send a local broadcast and post or cancel a per-ticket notification.
 * The singleton constructor loads stored tickets and then starts a refresh at once, so storage
 * must be set before the list is loaded. Repeated refresh failures can also raise a
 * connection-error notification.
 */
package io.inout;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.inout.models.Ticket;
import io.inout.models.TicketStatus;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;

import lv.pasts.app.R;
import lv.pasts.app.app.App;
import lv.pasts.app.ui.main.MainActivity;

import org.json.JSONObject;

@SuppressWarnings("Convert2Diamond")
public class InoutApi {
    public static final String TICKET_DELETE_ACTION = "inout.io.app.ticket.delete";
    /**
     * Local broadcast action sent by the save methods unless noBroadcast is set; the
     * TICKET_ARG_KEY extra holds the ticket serialized by Gson.
     */
    public static final String TICKET_UPDATE_ACTION = "inout.io.app.ticket.update";
    public static final String TICKET_ARG_KEY = "ticket";
    /**
     * Single shared-preferences key under which the whole ticket list is stored as one JSON array.
     */
    private static final String TICKET_ARRAY_KEY = "tickets";
    @SuppressWarnings("FieldCanBeLocal")
    private static SharedPreferences storage;
    private static InoutApi instance;
    /**
     * Working copy of all tickets, in insertion order; changes reach storage only through
     * flushTicketStorage.
     */
    private static ArrayList<Ticket> tickets;
    /**
     * Gson needs this captured generic type to build an ArrayList of Ticket rather than of raw
     * maps, because generics are erased at runtime.
     */
    private final Type ticketListType;
    private String apiUrl;
    private Handler servicePollHandler;
    /**
     * Consecutive failed refreshes, reset to 0 by any successful refresh and by showing the
     * connection error.
     */
    private int refreshErrors;
    /**
     * A token set through setToken takes precedence over the one fetched from Firebase.
     */
    private static String FCMToken;

    /**
     * Order matters: the texts for Utils.readableTime are loaded first, and storage is assigned
     * before loadTicketStorage reads it; setup then sends a refresh using the loaded ids.
     */
    private InoutApi(Context context) {
        Utils.initTexts(context);
        ticketListType = new TypeToken<ArrayList<Ticket>>() {
        }.getType();
        apiUrl = context.getResources().getString(R.string.inout_api_url);

        storage = getStorage(context);
        if (tickets == null) {
            tickets = new ArrayList<Ticket>();
            loadTicketStorage();
        }
        setup(context);
    }

    /**
     * Lazily created singleton; only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static InoutApi getInstance(Context context) {
        if (instance == null) {
            instance = new InoutApi(context);
        }
        return instance;
    }

    public static String getToken() {
        if (FCMToken != null) {
            return FCMToken;
        }

        return FirebaseInstanceId.getInstance().getToken();
    }

    public static void setToken(String token) {
        FCMToken = token;
    }

    private static SharedPreferences getStorage(Context context) {
        return context.getSharedPreferences("inout-storage", Context.MODE_PRIVATE);
    }

    /**
     * Zero ids are skipped and the rest are comma-joined without a trailing comma, e.g. {3, 0, 7}
     * gives "3,7" and an empty array gives "".
     */
    private static String joinIdArray(int[] array) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int id : array) {
            if (id != 0) {
                if (!first) {
                    sb.append(",");
                }
                sb.append(id);
                first = false;
            }
        }
        return sb.toString();
    }

    /**
     * Ids travel in the query string, and the POST body is an empty JSON object; the request is
     * returned so a caller could keep a handle to it.
     */
    private ApiRequest refreshTickets(int[] ids, final IResponder<ArrayList<Ticket>> responder) {

        String url = apiUrl + "/api/get-tickets?type=json&ids=" + joinIdArray(ids);

        JSONObject requestData = new JSONObject();

        ApiRequest request = new ApiRequest(url, ApiRequest.Method.POST, requestData, new IResponder<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // A missing "data" field defaults to "[]", so the responder then receives an empty
                // list instead of an error.
                unPackAndRespond(responder, response, ticketListType, "[]");
            }

            @Override
            public void onError(JSONObject response) {
                responder.onError(response);
            }
        });
        request.execute();
        return request;
    }

    @SuppressWarnings("unchecked")
    private void unPackAndRespond(IResponder responder, JSONObject response, Type type, String defaultVal) {
        Gson gson = new GsonBuilder().create();
        try {
            // Iegūstam datus no JSON.
            String strData = response.optString("data", defaultVal);
            // Izsaucam atbilstošo callback funkciju.
            responder.onSuccess(gson.fromJson(strData, type));
        } catch (Exception e) {
            Log.e("INOUT", e.toString());
            // Builds an error object with code 0 and the exception text as data, so callers see
            // the same shape as a server error.
            JSONObject responseJson = new JSONObject();
            try {
                responseJson.put("code", 0);
                responseJson.put("data", e.toString());
            } catch (Exception ex) {
                Log.e("ERROR", ex.getMessage(), ex);
            }

            responder.onError(responseJson);
        }
    }

    private void refreshAllTickets(IResponder<ArrayList<Ticket>> responder) {
        refreshTickets(getTicketsId(), responder);
    }

    public void saveTicket(Ticket ticket, Context ctx) {
        saveTicket(ticket, ctx, false, false);
    }

    public void saveTicket(Ticket ticket, Context ctx, boolean noBroadcast) {
        saveTicket(ticket, ctx, noBroadcast, false);
    }

    /**
     * Upsert by id: a matching ticket is replaced in place, keeping its list position, and a new
     * id is appended. With noFlushStorage set, a caller can make several changes and write storage
     * once at the end.
     */
    public void saveTicket(Ticket ticket, Context ctx, boolean noBroadcast, boolean noFlushStorage) {
        boolean found = false;
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).id == ticket.id) {
                found = true;
                tickets.set(i, ticket);
                break;
            }
        }

        if (!found) {
            tickets.add(ticket);
        }

        if (!noBroadcast) {
            Intent intent = new Intent(TICKET_UPDATE_ACTION);
            intent.putExtra(TICKET_ARG_KEY, new GsonBuilder().create().toJson(ticket));
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }

        if (!noFlushStorage) {
            flushTicketStorage();
        }
    }

    /**
     * Same upsert, broadcast and flush steps as saveTicket, with the same flags.
     */
    public void saveTicketWaitTime(Ticket ticket, Context ctx, boolean noBroadcast, boolean noFlushStorage) {
        boolean found = false;
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).id == ticket.id) {
                found = true;
                tickets.set(i, ticket);
                break;
            }
        }

        if (!found) {
            tickets.add(ticket);
        }

        if (!noBroadcast) {
            Intent intent = new Intent(TICKET_UPDATE_ACTION);
            intent.putExtra(TICKET_ARG_KEY, new GsonBuilder().create().toJson(ticket));
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }

        if (!noFlushStorage) {
            flushTicketStorage();
        }
    }

    /**
     * Linear search by id; returns null when no ticket matches.
     */
    public Ticket getTicket(int id) {
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).id == id) {
                return tickets.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first ticket in list order, or null when the list is empty.
     */
    public Ticket getTicket() {
        if (tickets.size() == 0) {
            return null;
        }
        return tickets.get(0);
    }

    public boolean isNoTickets() {
        return tickets.size() == 0;
    }

    public int getTicketCount() {
        return tickets.size();
    }

    public void removeTicket(int id, Context ctx) {
        removeTicket(id, ctx, false);
    }

    /**
     * Removes only the first ticket with this id and sends no broadcast; storage is rewritten even
     * when nothing matched, unless noFlush is set.
     */
    public void removeTicket(int id, Context ctx, boolean noFlush) {
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).id == id) {
                tickets.remove(i);
                break;
            }
        }

        if (!noFlush) {
            flushTicketStorage();
        }
    }

    private void flushTicketStorage() {
        Gson gson = new GsonBuilder().create();
        String jsonTickets = gson.toJson(tickets, ticketListType);
        // SharedPreferences.apply writes to disk in the background, so this returns before the
        // data is persisted.
        storage.edit().putString(TICKET_ARRAY_KEY, jsonTickets).apply();
    }

    @SuppressWarnings("unchecked")
    private void loadTicketStorage() {
        // With no stored key, the empty list created by the constructor stays in place. Malformed
        // JSON is sent to Crashlytics with the raw text, and the list is left unchanged.
        String jsonTickets = storage.getString(TICKET_ARRAY_KEY, null);
        if (jsonTickets != null) {
            try {
                Gson gson = new GsonBuilder().create();
                tickets = gson.fromJson(jsonTickets, ticketListType);
            } catch (JsonSyntaxException ex) {
                FirebaseCrashlytics.getInstance().log("jsonTickets: " + jsonTickets);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    public void setTicketSticky(Ticket ticket, Context ctx) {
        setTicketSticky(ticket, ctx, true);
    }

    /**
     * The ticket id serves as both the PendingIntent request code and the notification id, so each
     * ticket gets one notification that later calls replace.
     */
    public void setTicketSticky(Ticket ticket, Context ctx, boolean alert) {
        Intent intent = new Intent(ctx, MainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_CLEAR_TASK only exists from Honeycomb on, so it is added only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("ticketId", ticket.id);

        // FLAG_UPDATE_CURRENT makes a reused PendingIntent for the same ticket carry the newest
        // ticketId extra.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, ticket.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNotificationManager = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ctx, ctx.getString(R.string.channel_id_queues))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.drawable.inout_logo) // notification icon
                        .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.io_pasts_icon))
                        .setTicker("Biļete " + ticket.number + ": " + ticket.status) // Status bar text
                        .setContentTitle("Biļete " + ticket.number)
                        .setContentText(ticket.status.equalsIgnoreCase(TicketStatus.WAITING.name()) ?
                                App.getInstance().getString(R.string.status_willInformYouWhenCalled) :
                                ticket.status)
                        .setContentIntent(contentIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX);

        // Only alerting updates get the 400/250/400 ms vibration and the default sound;
        // non-alerting calls repost quietly.
        if (alert) {
            mBuilder.setVibrate(new long[]{400, 250, 400});
            mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }

        mNotificationManager.notify(ticket.id, mBuilder.build());

    }

    public void setup(Context context) {
        // Any pending poll callbacks are removed before the first refresh, which is sent with
        // sticky true so every known ticket gets its notification reposted.
        clearServicePolling();
        refreshTickets(context, true);
    }

    public void clearServicePolling() {
        // Drops every queued callback and message on the handler; does nothing when no handler is
        // set.
        if (servicePollHandler != null) {
            servicePollHandler.removeCallbacksAndMessages(null);
            servicePollHandler = null;
        }
    }

    /**
     * Reconciles the local list against the server's answer for all stored ids. Each local ticket
     * is matched by id; unmatched ones lose their notification and are removed. Matched ones are
     * stored, rebroadcast and possibly renotified. Storage writes are deferred to a single flush
     * at the end.
     */
    public void refreshTickets(final Context context, final boolean sticky) {
        Log.d("InOut", "Refreshing tickets");

        refreshAllTickets(new IResponder<ArrayList<Ticket>>() {
            @Override
            public void onSuccess(ArrayList<Ticket> ticketInfoArrayList) {
                refreshErrors = 0;

                Log.d("ZED tickets: ", ticketInfoArrayList.toString());

                // iziet cauri visam set piesitam tos kurus nevajag pielikt klat
                for (int i = 0; i < tickets.size(); i++) {
                    Ticket localTicket = tickets.get(i);
                    Ticket serverTicket = null;
                    for (int j = 0; j < ticketInfoArrayList.size(); j++) {
                        if (ticketInfoArrayList.get(j).id == localTicket.id) {
                            serverTicket = ticketInfoArrayList.get(j);
                            break;
                        }
                    }


                    // Server tickets that are not in the local list are ignored; only local
                    // entries are walked.
                    if (serverTicket == null) {
                        // ticket no longer known to the server, remove it
                        clearTicketSticky(localTicket.id, context);
                        removeTicket(localTicket.id, context, true);
                        // the next ticket has moved into this index
                        i--;
                    } else {
                        // The replacement keeps the same index, so the loop position stays valid;
                        // this call already broadcasts, so a ticket whose hash changed is
                        // broadcast twice.
                        saveTicketWaitTime(serverTicket, context, false, true);

                        // check if ticket updated
                        if (!serverTicket.hash().equals(localTicket.hash())) {
                            saveTicket(serverTicket, context, false, true);
                        }


                        // localTicket was read before the replacement, so hasChanges compares the
                        // previous state with the server's.
                        boolean alert = serverTicket.hasChanges(localTicket);

                        // With sticky set, every ticket is reposted, alerting only if it changed;
                        // without it, only changed tickets are posted.
                        if (sticky || alert) {
                            setTicketSticky(serverTicket, context, alert);
                        }


                    }

                }

                // One write covers all the removals and saves deferred in the loop above.
                flushTicketStorage();

            }

            @Override
            public void onError(JSONObject response) {
                // Failures 1 to 3 are only logged. From the 4th on, each failure pings the host;
                // if that fails, the counter resets, so four more failures are needed before the
                // next error notification.
                refreshErrors++;

                if (refreshErrors < 4) {
                    Log.d("INOUT", response.toString());
                }

                // kad ir kļūda un savienojuma nav, tad rādīt paziņojumu
                if (refreshErrors >= 4 && !isConnected()) {
                    refreshErrors = 0;
                    showConnectionError(context, sticky);
                }
            }
        });
    }

    /**
     * Uses fixed notification id and request code 1, so a new connection error replaces the
     * previous one. It also brings MainActivity to the front at once, not only when the
     * notification is tapped.
     */
    private void showConnectionError(Context ctx, boolean sticky) {
        Intent intent = new Intent(ctx, MainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);


        Resources resources = ctx.getResources();

        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNotificationManager = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ctx, ctx.getString(R.string.channel_id_queues))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.drawable.inout_logo) // notification icon
                        .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.io_pasts_icon))
                        .setTicker(resources.getString(R.string.connectionError)) // Status bar text
                        .setContentTitle(resources.getString(R.string.connectionError))
                        .setContentIntent(contentIntent)
                        .setContentText(resources.getString(R.string.deviceHasNoConnection))
                        .setAutoCancel(false);

        mBuilder.setVibrate(new long[]{400, 250, 400});
        mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        mNotificationManager.notify(1, mBuilder.build());

        ctx.startActivity(intent);
    }

    /**
     * Runs a single ping to the host of apiUrl and waits for it, blocking the calling thread. Exit
     * code 0 counts as connected; any exception, including a malformed URL, counts as not
     * connected.
     */
    private boolean isConnected() {
        Runtime runtime = Runtime.getRuntime();
        try {
            URL url = new URL(apiUrl);
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 " + url.getHost());
            int exitCode = ipProcess.waitFor();
            ipProcess.destroy();
            return exitCode == 0;
        } catch (final Exception e) {
            e.printStackTrace();
            Log.e("inout", e.toString());
        }
        return false;
    }

    public void clearTicketSticky(int id, Context ctx) {
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same id as setTicketSticky, so this removes that ticket's notification.
        mNotificationManager.cancel(id);
    }

    public int[] getTicketsId() {
        // Ids come out in list order, and the array has one slot per ticket.
        int[] ids = new int[tickets.size()];
        for (int i = 0; i < tickets.size(); i++) {
            ids[i] = tickets.get(i).id;
        }
        return ids;
    }
}
