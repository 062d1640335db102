package alvodor;

/**
 * hasHost is true only once host has been assigned a non-null value.
 */
class ConnectionSettings {
  String host = null;
  String name;
  int port;
  String username;
  String password;

  boolean hasHost() {
    return host != null;
  }
}
