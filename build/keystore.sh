#!/usr/bin/env bash
# Makes the backend replacement's self-signed certificate for its six host names, and a trust
# store holding it for the app's JVM. Nothing of it is committed; it lives under target/.
set -euo pipefail
dir=$1
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
names=api.example,orders.example,server.example,shop-server.example,registration.example,shop.example
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "SAN=dns:${names//,/,dns:}" -keystore "$dir/keystore.p12" -storetype PKCS12 \
    -storepass changeit -noprompt
keytool -exportcert -alias backend -keystore "$dir/keystore.p12" -storepass changeit -file "$dir/backend.cer"
keytool -importcert -alias backend -file "$dir/backend.cer" -keystore "$dir/truststore.p12" \
    -storetype PKCS12 -storepass changeit -noprompt
