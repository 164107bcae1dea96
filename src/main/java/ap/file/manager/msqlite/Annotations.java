/*
 * Groups six annotations retained at runtime so reflection can read them. Four carry a single
 * string value and two are bare markers. None declares a Target, so each may be placed on any
 * declaration.
 */
package ap.file.manager.msqlite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Annotations {

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface TableName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface PrimaryKey {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface NotNull {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface Default {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface DataType {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ColumnName {
        String value();
    }
}
