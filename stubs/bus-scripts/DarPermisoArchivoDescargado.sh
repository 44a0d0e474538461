#!/bin/sh
# Stand-in for the bus's own script: makes the given file or folder readable by the bus's apps.
[ -e "$1" ] && chmod -R a+rX "$1"
exit 0
