package com.weltera.authentication.common.domain
