package tech.gartafen.androidapp.vendor.api.util;

import d.ab;
import d.ad;
import d.v;

import f.e_2;
import f.m;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * This factory handles only String. It returns null for any other type, so those types are left to
 * the other factories on the builder.
 */
public class PlainTextConverterFactory extends e_2.a_2 {

    private static final v TEXT_PLAIN = v.a("text/plain");

    @Override
    public e_2<ad, ?> a(Type type, Annotation[] annotations, m retrofit) {
        if (String.class.equals(type)) {
            return new e_2<ad, String>() {
                @Override
                public String a(ad value) throws IOException {
                    // Reads the whole response body as one string.
                    return value.e();
                }
            };
        }
        return null;
    }

    @Override
    public e_2<?, ab> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, m retrofit) {
        if (String.class.equals(type)) {
            return new e_2<String, ab>() {
                @Override public ab a(String value) throws IOException {
                    // String parameters are sent as text/plain bodies.
                    return ab.a(TEXT_PLAIN, value);
                }
            };
        }
        return null;
    }
}
