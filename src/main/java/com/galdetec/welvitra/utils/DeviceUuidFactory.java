package com.galdetec.welvitra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device id that stays the same across starts: made from ANDROID_ID when there is one, else
 * random, and kept in preferences.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            uuid = UUID.fromString(id);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        uuid = androidId != null && !androidId.isEmpty()
                ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                : UUID.randomUUID();
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
