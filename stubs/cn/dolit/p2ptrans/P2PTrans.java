/*
 * Stand-in for the vendor's torrent engine's storage query (cn.dolit.p2ptrans.P2PTrans), which no
 * registry serves: the free space of the engine's download folder.
 */
package cn.dolit.p2ptrans;

import java.io.File;

public class P2PTrans {
    public static long getSDCardAvailableSize() {
        return new File(PPTransUtils.getDownloadDir()).getUsableSpace();
    }
}
