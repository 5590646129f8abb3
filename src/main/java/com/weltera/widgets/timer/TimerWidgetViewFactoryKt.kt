package com.weltera.widgets.timer
