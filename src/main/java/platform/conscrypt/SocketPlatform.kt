package platform.conscrypt

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** A TLS provider's hooks for sockets: whether it is present, and ALPN set-up and read-back. */
interface SocketPlatform {
  fun isSupported(): Boolean

  fun getSelectedProtocol(socket: SSLSocket): String?

  fun isConscryptSocket(socket: SSLSocket): Boolean

  fun configureTls(sslSocket: SSLSocket, serverName: String?, protocols: List<Protocol>)
}
