/*
 * Adapts Conscrypt TLS sockets to SocketPlatform. Support depends on whether OkHttp can build its
 * Conscrypt platform. Each socket-level call first checks that the socket is a Conscrypt socket,
 * and returns null or does nothing when it is not.
 */
package platform.conscrypt

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform as OkHttpConscryptPlatform
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.Platform

object ConscryptPlatform : SocketPlatform {

  override fun isSupported(): Boolean = OkHttpConscryptPlatform.buildIfSupported() != null

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return when {
      isConscryptSocket(socket) -> Conscrypt.getApplicationProtocol(socket)

      else -> null
    }
  }

  override fun isConscryptSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

  override fun configureTls(
    sslSocket: SSLSocket,
    serverName: String?,
    protocols: List<Protocol>,
  ) {
    if (!isConscryptSocket(sslSocket)) return
    // Session tickets and the hostname are set only when a server name is given. ALPN names are
    // applied in either case.
    if (serverName != null) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setHostname(sslSocket, serverName)
    }
    val protocolNames = Platform.alpnProtocolNames(protocols)
    Conscrypt.setApplicationProtocols(sslSocket, protocolNames.toTypedArray())
  }
}
