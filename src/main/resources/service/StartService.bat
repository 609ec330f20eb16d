@"%~dp0wrapper.exe" -t "%~dp0wrapper.conf"
