/*
 * Holds, as a constant, the custom permission name for the app's push-info provider.
 */
package com.bellato.jie.bd;

public final class Manifest {

    public static final class permission {

        public static final String bd = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.bellato.jie.bd";
    }
}
