package com.galrenex.leto.game.base.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The api names a module answers; the game container's api manager reads them at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LetoApi {
    /**
     * RUNTIME retention is what lets these names be read while the app runs; a shorter retention
     * would hide them.
     */
    String[] names();
}
