/*
 * Holds one global static flag, true unless other code sets it.
 */
package com.valrilio.goa.Utils;

public class RaynaController {
    public static boolean isHandleException = true;
}
