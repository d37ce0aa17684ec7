/*
 * Gson adapter for java.sql.Timestamp that delegates to a java.util.Date adapter, so timestamps
 * use whatever text format that adapter reads and writes.
 */
package sql.adapters;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TimestampAdapter extends TypeAdapter {
    public static final TimestampTypeFactory FACTORY = new TimestampTypeFactory();
    public final TypeAdapter dateAdapter;

    public TimestampAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Date date = (Date)this.dateAdapter.read(in);
        // A null from the delegate stays null; otherwise only the millisecond value is carried
        // into the new Timestamp.
        return date != null?new Timestamp(date.getTime()):null;
    }

    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        Timestamp value = (Timestamp) o;
        // A Timestamp is a java.util.Date, so it is written as one, null included.
        this.dateAdapter.write(out, value);
    }
}
