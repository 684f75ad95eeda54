#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (runtime list $1, test list $2, path-separated), puts their
# classes on the class path (target/classes, test-only ones in target/test-classes) and runs
# Debian's aapt over the app's and the AARs' resources: R sources and the resource apk that
# Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"
res=()
pkgs="app.ui:app.ui.ads:app.ads.ttad"
unpack() { # aar, destination for its classes
  local aar=$1 dir="$T/aar/$(basename "$1" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"; done
  return 0
}
IFS=: read -ra runtime <<< "${1:-}"
IFS=: read -ra tests <<< "${2:-}"
for aar in "${runtime[@]}"; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$T/classes"
  dir="$T/aar/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  pkgs="$pkgs:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Forms that aapt v1 rejects, rewritten with the same meaning.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    res+=(-S "$dir/res")
  fi
done
for aar in "${tests[@]}"; do
  [ -n "$aar" ] || continue
  case ":${1:-}:" in *":$aar:"*) ;; *) unpack "$aar" "$T/test-classes" ;; esac
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A src/main/assets -J "$T/generated-sources/r" --extra-packages "$pkgs" \
  -F "$T/android/resources.ap_"
mkdir -p "$T/generated-sources/r/app/ads/ttad"
printf 'package app.ads.ttad;\n\npublic final class BuildConfig {\n    public static final boolean DEBUG = false;\n}\n' \
  > "$T/generated-sources/r/app/ads/ttad/BuildConfig.java"
