/*
 * Stand-in for the vendor torrent library's download states (cn.dolit.DLBT), which no registry serves.
 */
package cn.dolit.DLBT;

public enum DLBT_DOWNLOAD_STATE {
    BTDS_DOWNLOADING, BTDS_PAUSED, BTDS_DONE, BTDS_ERROR;

    public int intValue() {
        return ordinal();
    }
}
