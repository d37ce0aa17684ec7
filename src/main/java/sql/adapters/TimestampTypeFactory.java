/*
 * Gson factory that builds a TimestampAdapter only for java.sql.Timestamp, fetching the
 * java.util.Date adapter from the same Gson on each call; other types get null so Gson moves on.
 */
package sql.adapters;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TimestampTypeFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        if(typeToken.getRawType() != Timestamp.class) {
            return null;
        } else {
            TypeAdapter dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
            return new TimestampAdapter(dateTypeAdapter);
        }
    }
}
