// Stand-in for Gson (obfuscated spelling c.f.d.o): hands on to com.google.gson.Gson.
package c.f.d;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class o {
    private final Gson gson = new Gson();

    public o() {
    }

    /** fromJson(String, Type) */
    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** toJson(Object) */
    public String a(Object src) {
        return gson.toJson(src);
    }
}
