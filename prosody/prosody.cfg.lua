-- The project's XMPP server: prosody on loopback only, plain SASL without TLS, data in data/ (run by ./run)
run_as_root = true
pidfile = "prosody.pid"
data_path = "data"
certificates = "."
interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
http_ports = { }
https_ports = { }
c2s_direct_tls_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
modules_enabled = { "roster"; "saslauth"; "disco"; "private"; "vcard"; "version"; "ping"; "offline"; "posix"; "privacy_lists"; "vjud" }
modules_disabled = { "s2s"; "tls" }
vjud_mode = "all"
log = { { levels = { min = "info" }, to = "console" } }

VirtualHost "localhost"
Component "conference.localhost" "muc"
Component "search.localhost" "vjud"
