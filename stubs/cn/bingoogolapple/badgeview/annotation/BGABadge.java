/*
 * Stand-in for BGABadgeView's @BGABadge annotation (bga-badgeview-annotation, not served here). It
 * names the view classes that get a badge; the served bga-badgeview 1.1.3 already holds the badged
 * views (BGABadgeImageView ...), so the mark carries no work and is not read at run time.
 */
package cn.bingoogolapple.badgeview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BGABadge {
    Class[] value();
}
