#!/bin/bash
# Build step (run by maven-antrun in generate-sources): unpacks the AAR libraries, makes R with Debian's aapt, the
# first commit's resource ids (src/main/pins/R.java) pinned through a generated public.xml, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/pins/values" "$T/test-classes/com/android/tools"

RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null
  fi
  if [ -d "$dir/res" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# the twowayview library module's R (its animations are the app's resources)
PKGS+=(cn.dolit.twowayviewlib)
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")

run_aapt() { # $1: R output folder, then extra -S folders
  local out=$1; shift
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "$@" "${RES_ARGS[@]}" \
    -I "$FRAMEWORK" -J "$out" ${EXTRA:+--extra-packages "$EXTRA"} -F "$T/resources.ap_"
}

# Pass 1 without pins: which of the first commit's resources does the app define?
rm -rf "$T/r-unpinned" && mkdir -p "$T/r-unpinned"
run_aapt "$T/r-unpinned"
python3 - "$BASE/src/main/pins/R.java" "$T/r-unpinned/android/media/ViviTV/R.java" "$T/pins/values/public.xml" <<'EOF'
import re, sys
pins, made, out = sys.argv[1:]
def entries(path):
    kind, found = None, []
    for line in open(path, encoding="utf-8"):
        m = re.search(r"class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)", line)
        if m and kind:
            found.append((kind, m.group(1), int(m.group(2), 0)))
    return found
defined = {(k, n) for k, n, _ in entries(made)}
with open(out, "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for kind, name, value in entries(pins):
        if kind not in ("anim", "attr") and (kind, name) in defined:
            f.write(f'  <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
    f.write("</resources>\n")
EOF

# Pass 2 with the pins.
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
run_aapt "$T/generated-sources/r" -S "$T/pins"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
EOF
