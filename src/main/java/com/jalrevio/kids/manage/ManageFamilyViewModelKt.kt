package com.jalrevio.kids.manage
