@"%~dp0wrapper.exe" -p "%~dp0wrapper.conf"
