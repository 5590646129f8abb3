package com.weltera.common.storage
