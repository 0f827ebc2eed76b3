package cn.org.bjca.signet.component.core.constant;

/**
 * Message codes the core tasks send to the handler of SignetCoreApiActivity, and the request codes
 * (ResultHolder "REQ_CODE") of the operations it runs.
 */
public interface CoreConstants {
    /** the task finished; its results are in ResultHolder */
    int MSG_SUCCESS = 2110;
    /** the task failed; ERR_CODE / ERR_MSG are in ResultHolder */
    int MSG_FAILURE = 2111;
    /** the signet server is reachable */
    int MSG_NETWORK_OK = 2112;
    /** the user is registered with the authorization code */
    int MSG_REGISTERED = 2114;
    /** the server knows no such user */
    int MSG_NO_USER = 2025;

    /** register with an authorization code (new certificate) */
    int REQ_REGISTER_AUTHCODE = 1003;
    /** activate a new key for a known user with an authorization code (recover / update) */
    int REQ_ACTIVATE_AUTHCODE = 1005;
    /** sign data with the local key */
    int REQ_SIGN_DATA = 1020;
}
