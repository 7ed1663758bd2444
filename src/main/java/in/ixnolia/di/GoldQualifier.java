/*
 * Qualifier annotation kept at runtime, for telling same-typed bindings apart.
 */
package in.ixnolia.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GoldQualifier {
}
