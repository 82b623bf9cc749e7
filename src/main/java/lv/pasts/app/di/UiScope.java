package lv.pasts.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope for UI-level injections.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UiScope {
}
