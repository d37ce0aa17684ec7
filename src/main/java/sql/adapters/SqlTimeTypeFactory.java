package sql.adapters;

import java.sql.Time;

import gson.Gson;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;
import reflect.TypeToken;

public final class SqlTimeTypeFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // Only java.sql.Time gets an adapter, a fresh one each time; any other type returns null.
        return typeToken.getRawType() == Time.class?new SqlTimeAdapter(0):null;
    }
}
