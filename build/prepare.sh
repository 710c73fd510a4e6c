#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. links the first-commit sources that are in the build (src/main/java less the exclude list) into one tree;
#  2. unpacks each AAR that Maven copied: classes.jar and libs/*.jar into target/classes (test AARs into
#     target/test-classes), res kept for aapt;
#  3. runs Debian's aapt over the app's res and the AARs' res: R.java for every package and the resource APK;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
src="$t/generated-sources/app"
rm -rf "$src" "$t/generated-sources/r" "$t/aar"
mkdir -p "$src" "$t/generated-sources/r" "$t/aar" "$t/tmp" "$t/classes" "$t/test-classes/com/android/tools"

# 1. source tree
excl=$(printf '%s\n' "${APP_EXCLUDES:-}" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//' | grep -v '^#' | grep -v '^$' || true)
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
  if [ -n "$excl" ] && grep -qxF "$f" <<<"$excl"; then continue; fi
  mkdir -p "$src/$(dirname "$f")"
  ln -s "$base/src/main/java/$f" "$src/$f"
done

# 2. AARs
res_args=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$t/aar/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  case "$name" in
    androidx.test.*|androidx.test.espresso.*) out="$t/test-classes" ;;
    *) out="$t/classes" ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -q -o "$j" -d "$out"
  done
  case "$name" in androidx.test.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt rejects the <id name="x"/> shorthand: write it as <item type="id" .../>
    grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

# 3. aapt
pkgs+=(${APP_R_PACKAGES:-})
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.lailiang.hhldx' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/app-resources.apk" --extra-packages "$extra"

# 4. Robolectric's view of the app
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/app-resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lailiang.hhldx
P
