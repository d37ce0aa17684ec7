/*
 * Gson factory that returns a new SqlDateAdapter for an exact java.sql.Date raw type and null for
 * any other type, so Gson goes on to its next factory.
 */
package sql.adapters;

import java.sql.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SqlDateTypeFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        return typeToken.getRawType() == Date.class?new SqlDateAdapter(0):null;
    }
}
