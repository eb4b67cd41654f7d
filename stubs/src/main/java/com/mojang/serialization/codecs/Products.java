// Stand-in for Mojang DataFixerUpper's Products: only what InGen Genes calls (stubs/, see README).
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The field groups that {@code RecordCodecBuilder.Instance.group(...)} returns. Each group keeps its
 * fields; {@code apply} takes the record's constructor, which decoding calls with each field read.
 */
public final class Products {
    private Products() {
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> f1) {
        /**
         * The instance argument is ignored in this stub, while DataFixerUpper's apply maps the
         * constructor through it. Here decoding calls the constructor directly, reading each field
         * from the same JSON object, and no DataResult collects decode errors.
         */
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> constructor) {
            return RecordCodecBuilder.record(json -> constructor.apply(f1.read(json)), f1);
        }

        public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> next) {
            return new P2<>(f1, next);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
        /**
         * As in P1, instance goes unused here and in the wider groups below.
         */
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return RecordCodecBuilder.record(json -> constructor.apply(f1.read(json), f2.read(json)), f1, f2);
        }
    }

    @FunctionalInterface
    public interface F3<T1, T2, T3, O> {
        O apply(T1 t1, T2 t2, T3 t3);
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F3<T1, T2, T3, O> constructor) {
            return RecordCodecBuilder.record(json -> constructor.apply(f1.read(json), f2.read(json), f3.read(json)), f1, f2, f3);
        }
    }

    @FunctionalInterface
    public interface F4<T1, T2, T3, T4, O> {
        O apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F4<T1, T2, T3, T4, O> constructor) {
            return RecordCodecBuilder.record(json -> constructor.apply(f1.read(json), f2.read(json), f3.read(json), f4.read(json)), f1, f2, f3, f4);
        }
    }

    @FunctionalInterface
    public interface F9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O> {
        O apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9);
    }

    public record P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O> constructor) {
            return RecordCodecBuilder.record(json -> constructor.apply(f1.read(json), f2.read(json), f3.read(json), f4.read(json),
                    f5.read(json), f6.read(json), f7.read(json), f8.read(json), f9.read(json)), f1, f2, f3, f4, f5, f6, f7, f8, f9);
        }
    }

    @FunctionalInterface
    public interface F12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, O> {
        O apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11, T12 t12);
    }

    public record P12<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9, RecordCodecBuilder<O, T10> f10, RecordCodecBuilder<O, T11> f11, RecordCodecBuilder<O, T12> f12) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, F12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, O> constructor) {
            return RecordCodecBuilder.record(json -> constructor.apply(f1.read(json), f2.read(json), f3.read(json), f4.read(json),
                    f5.read(json), f6.read(json), f7.read(json), f8.read(json), f9.read(json), f10.read(json), f11.read(json), f12.read(json)),
                    f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12);
        }
    }
}
