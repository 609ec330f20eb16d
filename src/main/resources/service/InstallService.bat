@"%~dp0wrapper.exe" -i "%~dp0wrapper.conf"
