/*
 * Declares an empty class with no fields or methods.
 */
package com.valretec.bskydoctor.main.workplatform.widget.placeholder;

public class Placeholder {
}
