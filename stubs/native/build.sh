#!/bin/sh
# Builds the libS3DApi stand-in (s3dapi.c) for the host JVM into target/native/libS3DApi.so.
# Usage: stubs/native/build.sh [output dir]   (JAVA_HOME is taken from javac when unset)
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-$here/../../target/native}
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -Wno-unused-parameter -I"$jh/include" -I"$jh/include/linux" \
    -o "$out/libS3DApi.so" "$here/s3dapi.c" -lpthread
