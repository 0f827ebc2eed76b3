package cn.org.bjca.signet.component.core.constant;

/**
 * Where the core keeps its files on external storage.
 */
public interface StorageConstants {
    /** folder (under external storage) of the local signature records */
    String ROOT_DIR = "/BJCA/Signet";
}
