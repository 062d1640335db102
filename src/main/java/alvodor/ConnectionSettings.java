package alvodor;

/**
 * hasConnId is true only once connId has been assigned a non-null value.
 */
class ConnectionSettings {
  String connId = null;
  String address;
  int port;
  String username;
  String password;

  boolean hasConnId() {
    return connId != null;
  }
}
